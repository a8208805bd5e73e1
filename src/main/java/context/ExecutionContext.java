package context;

public interface ExecutionContext {
}
