package melnotro.webmessage;

import cz.pelvalin.fortuna.services.rest.api.WebMessageApi;
import kotlin.jvm.internal.Intrinsics;
import melnotro.callback.CallbackHandler;

/**
 * Loads the web messages of the home, live and pre-match pages; each answer goes to the callback.
 */
public final class WebMessageService {
    public final WebMessageApi api;

    public WebMessageService(WebMessageApi api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    public final void loadHomepageWebMessages(CallbackHandler callback) {
        this.api.getWebMessages("homepage").enqueue(callback);
    }

    public final void loadLiveWebMessages(CallbackHandler callback) {
        this.api.getWebMessages("live").enqueue(callback);
    }

    public final void loadPrematchWebMessages(CallbackHandler callback) {
        this.api.getWebMessages("prematch").enqueue(callback);
    }
}
