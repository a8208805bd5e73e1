package coroutine;

public interface ContextElement<S> {
}
