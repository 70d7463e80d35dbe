package app.home;

import fortuna.core.webmessage.data.WebMessageDto;
import fortuna.core.webmessage.data.WebMessageMapper;

import kotlin.collections.CollectionsKt;
import melnotro.response.ListResponseProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LiveWebMessagesCallback extends ListResponseProcessor {
   public final androidx.lifecycle.MutableLiveData liveData;
   public final WebMessageRepository repository;

   public LiveWebMessagesCallback(androidx.lifecycle.MutableLiveData liveData, WebMessageRepository repository) {
      this.liveData = liveData;
      this.repository = repository;
   }

   /**
    * A null list delivers nothing; otherwise the mapped list keeps the input order and length and
    * is handed over in one call.
    */
   public void handleMessages(List messages) {
      if (messages != null) {
         androidx.lifecycle.MutableLiveData target = this.liveData;
         WebMessageRepository owner = this.repository;
         Iterable iterable = (Iterable)messages;
         WebMessageMapper mapper = WebMessageRepository.access$getMapper$p(owner);
         // Capacity equals the size of a Collection, or 10 for other iterables.
         Collection mapped = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
         Iterator iterator = iterable.iterator();

         while(iterator.hasNext()) {
            mapped.add(mapper.toDomain((WebMessageDto)iterator.next()));
         }

         target.postValue((List)mapped);
      }

   }

   @Override
   public void onData(Object data) {
      // The payload is cast to List; each element must be a WebMessageDto or the cast throws.
      this.handleMessages((List)data);
   }
}
