/*
 * Receives the homepage web-message list, maps each DTO to a domain message with the repository's
 * mapper, and posts the result to the LiveData that WebMessageRepository returned to the caller.
 */
package app.home;

import fortuna.core.webmessage.data.WebMessageDto;
import fortuna.core.webmessage.data.WebMessageMapper;

import kotlin.collections.CollectionsKt;
import melnotro.response.ListResponseProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class HomepageWebMessagesCallback extends ListResponseProcessor {
   public final androidx.lifecycle.MutableLiveData liveData;
   public final WebMessageRepository repository;

   public HomepageWebMessagesCallback(androidx.lifecycle.MutableLiveData liveData, WebMessageRepository repository) {
      this.liveData = liveData;
      this.repository = repository;
   }

   public void handleMessages(List messages) {
      // A null list posts nothing, so the LiveData keeps having no value.
      if (messages != null) {
         androidx.lifecycle.MutableLiveData target = this.liveData;
         WebMessageRepository owner = this.repository;
         Iterable iterable = (Iterable)messages;
         WebMessageMapper mapper = WebMessageRepository.access$getMapper$p(owner);
         // The initial capacity is the input size when the input is a collection, and 10
         // otherwise.
         Collection mapped = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
         Iterator iterator = iterable.iterator();

         while(iterator.hasNext()) {
            mapped.add(mapper.toDomain((WebMessageDto)iterator.next()));
         }

         // postValue lets this callback run off the main thread. Observers get the mapped list on
         // the main thread.
         target.postValue((List)mapped);
      }

   }

   @Override
   public void onData(Object data) {
      this.handleMessages((List)data);
   }
}
