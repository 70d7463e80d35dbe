/*
 * Loads homepage, live and prematch web messages from the service. Each request gets a new
 * LiveData that the matching callback fills with mapped domain messages. Every get or load call
 * creates a new LiveData and starts a new request, and nothing is cached between calls.
 */
package app.home;

import androidx.lifecycle.LiveData;

import fortuna.core.webmessage.data.WebMessageMapper;

import kotlin.jvm.internal.Intrinsics;
import melnotro.webmessage.WebMessageService;

public final class WebMessageRepository {
   public static final int STABLE_VERSION = WebMessageMapper.$stable;
   public final WebMessageMapper mapper;
   public final WebMessageService service;

   public WebMessageRepository(WebMessageService service, WebMessageMapper mapper) {
      Intrinsics.checkNotNullParameter(service, "service");
      Intrinsics.checkNotNullParameter(mapper, "mapper");
      this.service = service;
      this.mapper = mapper;
   }

   /**
    * The three callbacks use this to fetch the mapper for each DTO.
    */
   public static final WebMessageMapper access$getMapper$p(WebMessageRepository repository) {
      return repository.mapper;
   }

   public final LiveData getHomepageMessages() {
      // Calls the load method, so each call to this getter sends another request.
      return this.loadHomepageMessages();
   }

   public final LiveData getLiveMessages() {
      return this.loadLiveMessages();
   }

   public final LiveData getPrematchMessages() {
      return this.loadPrematchMessages();
   }

   public final LiveData loadHomepageMessages() {
      androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
      // The LiveData is returned with no value. It receives the mapped list once the callback
      // posts it, and nothing if the response list is null.
      this.service.loadHomepageWebMessages(new HomepageWebMessagesCallback(liveData, this));
      return liveData;
   }

   public final LiveData loadLiveMessages() {
      androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
      this.service.loadLiveWebMessages(new LiveWebMessagesCallback(liveData, this));
      return liveData;
   }

   public final LiveData loadPrematchMessages() {
      androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
      this.service.loadPrematchWebMessages(new PrematchWebMessagesCallback(liveData, this));
      return liveData;
   }
}
