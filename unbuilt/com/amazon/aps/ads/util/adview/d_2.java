/*
 * Runnable that stores a selector and three untyped arguments and performs one deferred call with
 * them when run. run() switches on a and casts b, c and d to the types the chosen static helper
 * expects. Most cases only forward. Three do their work inline: a product-details query on a
 * billing connection, mapping app events to Firebase Analytics calls, and chaining a Task returned
 * by a Callable onto a TaskCompletionSource. The general constructor takes the selector last. Two
 * more constructors fix it at 27 and 29 and put the arguments in the slots those cases read.
 */
package com.amazon.aps.ads.util.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.browser.customtabs.CustomTabsSession;

import analytics.AnalyticsHolder;

import billing.BillingConnection;
import billing.BillingOutcome;
import billing.BillingResponses;
import billing.ProductDetailsCallback;
import billing.ProductQuery;
import billing.ProductQueryTask;
import billing.TimeoutAction;

import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.applovin.exoplayer2.b.g;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.h.q_2;
import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.v_2;
import com.applovin.impl.adview.l_2;
import com.applovin.impl.privacy.a.c_2;
import com.applovin.impl.privacy.a.i_2;
import com.applovin.impl.sdk.ad.e;
import com.applovin.impl.sdk.network.f_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.eryodsoft.android.cards.common.Billing;
import com.eryodsoft.android.cards.common.MainActivity;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.d6_2;
import com.inmobi.media.eb;
import com.inmobi.media.f2_2;
import com.inmobi.media.gb;
import com.inmobi.media.h2_2;
import com.inmobi.media.ld;
import com.inmobi.media.o8;
import com.inmobi.media.pc;
import com.inmobi.media.rc;
import com.inmobi.media.w6_2;
import com.inmobi.media.w8;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.ma;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;

import functions.NullaryFunction;
import functions.UnaryFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import taskutil.CompletionForwarder;
import taskutil.TaskUtils;

public final class d_2 implements Runnable {
    // Selects which deferred call run() performs with b, c and d
    public final int a;
    /**
     * These slots carry no type, so a mismatch between a and the argument types shows up only as a
     * ClassCastException once run() executes.
     */
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The selector is the last parameter here, and first, second and third must already be in the
     * b, c, d order the chosen case reads.
     */
    public d_2(Object first, Object second, Object third, int k) {
        this.a = k;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        // Values 0 to 28 have their own cases; every other value, including the 29 set by the
        // load-error constructor, runs the default case.
        switch (this.a) {
            // Except for case 27 and the inline cases, each case passes b, c and d in that order
            // to a static helper, and the casts record what each selector expects.
            case 0:
                ApsAdViewImpl.d((ApsAdViewImpl) this.b, (String) this.c, (ValueCallback) this.d);
                break;
            case 1:
                DtbOmSdkSessionManager.c((DtbOmSdkSessionManager) this.b, (View) this.c, (FriendlyObstructionPurpose) this.d);
                break;
            case 2:
                g.a_2.h((g.a_2) this.b, (v_2) this.c, (h_2) this.d);
                break;
            case 3:
                com.applovin.exoplayer2.d.g.a_2.a((com.applovin.exoplayer2.d.g.a_2) this.b, (com.applovin.exoplayer2.d.g) this.c, (Exception) this.d);
                break;
            case 4:
                q_2.a_2.c((q_2.a_2) this.b, (q_2) this.c, (m_2) this.d);
                break;
            case 5:
                n_2.a_2.i((n_2.a_2) this.b, (v_2) this.c, (h_2) this.d);
                break;
            case 6:
                l_2.g((l_2) this.b, (List) this.c, (CustomTabsSession) this.d);
                break;
            case 7:
                l_2.d((l_2) this.b, (e) this.c, (CustomTabsSession) this.d);
                break;
            case 8:
                com.applovin.impl.mediation.d.b_2.c((com.applovin.impl.mediation.d.b_2) this.b,
                        (com.applovin.impl.mediation.b.h_2) this.c, (com.applovin.impl.mediation.b.g.a_2) this.d);
                break;
            case 9:
                c_2.f((c_2) this.b, (Activity) this.c, (c_2.b_2) this.d);
                break;
            case 10:
                i_2.c((i_2) this.b, (com.applovin.impl.privacy.a.e) this.c, (Activity) this.d);
                break;
            case 11:
                com.applovin.impl.sdk.a.b_2.f((com.applovin.impl.sdk.a.b_2) this.b, (View) this.c, (List) this.d);
                break;
            case 12:
                com.applovin.impl.sdk.a.b_2.a((com.applovin.impl.sdk.a.b_2) this.b, (String) this.c, (Runnable) this.d);
                break;
            case 13:
                com.applovin.impl.sdk.b.b_2.e((com.applovin.impl.sdk.b.b_2) this.b, (e) this.c, (Runnable) this.d);
                break;
            case 14:
                f_2.a((f_2) this.b, (com.applovin.impl.sdk.network.h_2) this.c, (AppLovinPostbackListener) this.d);
                break;
            case 15:
                com.applovin.impl.sdk.utils.l_2.K((MaxAdReviewListener) this.b, (String) this.c, (MaxAd) this.d);
                break;
            case 16:
                Billing.handlePurchases((Billing) this.b, (BillingOutcome) this.c, (List) this.d);
                break;
            // When the connection is not ready, the listener gets DISCONNECTED and an empty list.
            // When product details are unsupported, it gets NOT_SUPPORTED and an empty list.
            // Otherwise a ProductQueryTask is submitted with a 30000 ms timeout.
            case 17: {
                Billing billing = (Billing) this.b;
                ProductQuery params = (ProductQuery) this.c;
                ProductDetailsCallback listener = (ProductDetailsCallback) this.d;
                BillingConnection billingClient = billing.client;
                if (!billingClient.isReady()) {
                    listener.onResult(BillingResponses.DISCONNECTED, new ArrayList<>());
                } else if (!billingClient.productDetailsSupported) {
                    zzb.zzo("BillingClient", "Querying product details is not supported.");
                    listener.onResult(BillingResponses.NOT_SUPPORTED, new ArrayList<>());
                } else if (billingClient.runAsync(new ProductQueryTask(billingClient, params, listener, 3), 30000L, new TimeoutAction(listener, 3), billingClient.callbackHandler()) == null) {
                    listener.onResult(billingClient.connectionResult(), new ArrayList<>());
                }
                break;
            }
            case 18: {
                MainActivity activity = (MainActivity) this.b;
                String event = (String) this.c;
                HashMap<String,String> params = (HashMap<String,String>) this.d;
                MainActivity instance = MainActivity.instance;
                // With no analytics instance the whole case is skipped, including the ask_answer
                // user property below.
                if (AnalyticsHolder.analytics == null) {
                    break;
                }
                String eventName = null;
                // Просмотр экрана задаёт имя текущего экрана
                if (event.equals("screen_view")) {
                    FirebaseAnalytics firebase = AnalyticsHolder.analytics;
                    // A screen_view whose params lack "id" makes this string switch throw
                    // NullPointerException; known ids become screen names, so "5" gives "game",
                    // and any other id gives "other".
                    switch (params.get("id")) {
                        case "0": eventName = "home"; break;
                        case "1": eventName = "options"; break;
                        case "2": eventName = "stats"; break;
                        case "3": eventName = "rules"; break;
                        case "4": eventName = "prelude"; break;
                        case "5": eventName = "game"; break;
                        case "6": eventName = "drawer"; break;
                        case "7": eventName = "catalog"; break;
                        case "8": eventName = "prvpolicy"; break;
                        case "9": eventName = "prvprefs"; break;
                        case "10": eventName = "premium"; break;
                        default:
                            eventName = "other"; break;
                    }
                    firebase.setCurrentScreen(activity, eventName, null);
                } else {
                    // Events mapped to null are not logged; any unlisted event is logged under its
                    // own name with hyphens turned into underscores, so "game-end" becomes
                    // "game_end".
                    switch (event) {
                        case "opts": eventName = null; break; // not logged
                        case "drawer": eventName = "drawer_section"; break;
                        case "rules": eventName = null; break; // not logged
                        case "stats": eventName = null; break; // not logged
                        case "catalog": eventName = null; break; // not logged
                        case "ad-int": eventName = "inter_show"; break;
                        case "catalog-click": eventName = "cat_click"; break;
                        case "ad-banner": eventName = "banner_show"; break;
                        case "ad-rewarded": eventName = "reward_show"; break;
                        case "tip": eventName = "tip_show"; break;
                        case "a10t": eventName = "a10t_show"; break;
                        default:
                            eventName = event.replace("-", "_"); break;
                    }
                    if (eventName != null) {
                        FirebaseAnalytics firebase = AnalyticsHolder.analytics;
                        Bundle bundle = new Bundle();
                        // Each param becomes a string extra whose key has hyphens turned into
                        // underscores, so "deal-id" is sent as "deal_id"; two keys differing only
                        // by hyphen versus underscore land on one extra and one value overwrites
                        // the other.
                        for (Map.Entry<String, String> item : params.entrySet()) {
                            bundle.putString(item.getKey().replace("-", "_"), item.getValue());
                        }
                        // Отправляем данные
                        firebase.a.zzy(eventName, bundle);
                    }
                }
                // This check runs after either branch, and ask_answer falls to the default
                // mapping, so it is also logged as an event. With id "0", the user property noob
                // is set to yes when value is "1" and to no otherwise, including when value is
                // missing.
                if (event.equals("ask_answer") && "0".equals(params.get("id"))) {
                    FirebaseAnalytics firebase = AnalyticsHolder.analytics;
                    String value = "1".equals(params.get("value")) ? "yes" : "no";
                    firebase.a.zzO(null, "noob", value, false);
                }
                break;
            }
            case 19: {
                // The callable runs on the thread executing run(), its result is cast to Task, and
                // that task is continued on the given executor with a forwarder bound to the
                // completion source.
                Callable callable = (Callable) this.b;
                Executor executor = (Executor) this.c;
                TaskCompletionSource source = (TaskCompletionSource) this.d;
                ExecutorService sharedExecutor = TaskUtils.executor;
                try {
                    ((Task) callable.call()).continueWith(executor, new CompletionForwarder(source, 1));
                } catch (Exception exception) {
                    // Any exception from call(), the cast or continueWith, such as a non-Task or
                    // null result, completes the source with that exception instead of leaving
                    // run().
                    source.setException(exception);
                }
                break;
            }
            case 20:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) this.b, (NullaryFunction) this.c, (UnaryFunction) this.d);
                break;
            case 21:
                com.inmobi.ads.controllers.e.v((com.inmobi.ads.controllers.a_2) this.b, (com.inmobi.ads.controllers.e) this.c, (InMobiAdRequestStatus) this.d);
                break;
            case 22:
                d6_2.a((d6_2) this.b, (gb) this.c, (Context) this.d);
                break;
            case 23:
                eb.a((eb) this.b, (w6_2) this.c, (JSONObject) this.d);
                break;
            case 24:
                h2_2.b_2.a((f2_2) this.b, (h2_2.b_2) this.c, (Handler) this.d);
                break;
            case 25:
                ld.b((InMobiUnifiedIdInterface) this.b, (JSONObject) this.c, (Error) this.d);
                break;
            case 26:
                o8.a((o8) this.b, (w8) this.c, (ViewGroup) this.d);
                break;
            case 27:
                // Unlike the forwarding cases, the key is read from c and the map from b, matching
                // the dedicated constructor below.
                pc.b((String) this.c, (Map) this.b, (rc) this.d);
                break;
            case 28:
                ma.O((ma) this.b, (AdapterNativeAdData) this.c, (AdapterNativeAdViewBinder) this.d);
                break;
            default:
                LoadOperationState.b((LoadOperationState) this.b, (UnityAds.UnityAdsLoadError) this.d, (String) this.c);
                break;
        }
    }

    /**
     * Fixes the selector at 29, which run() reaches through its default case; the error goes in d
     * and the message in c, and the default case passes them as b, d, c.
     */
    public d_2(LoadOperationState state, UnityAds.UnityAdsLoadError error, String message) {
        this.a = 29;
        this.b = state;
        this.d = error;
        this.c = message;
    }

    /**
     * Fixes the selector at 27, with key in c and the map in b; with the general constructor the
     * map would have to come first.
     */
    public d_2(String key, Map values, rc callback) {
        this.a = 27;
        this.c = key;
        this.b = values;
        this.d = callback;
    }
}
