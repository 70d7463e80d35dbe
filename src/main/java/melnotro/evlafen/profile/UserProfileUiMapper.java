/*
 * Turns user DTOs into TaUserUi rows. For each user it picks a translated button label from that
 * user's following flag, using the injected Localiser.
 */
package melnotro.evlafen.profile;

import fortuna.core.localisation.domain.StringKey;
import fortuna.feature.evlaFen.data.userProfile.EvlaFenUserDTO;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import app.dispatch.Localiser;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UserProfileUiMapper {
    private final Localiser stringProvider;

    public UserProfileUiMapper(Localiser string) {
        Intrinsics.checkNotNullParameter(string, "string");
        this.stringProvider = string;
    }

    public final List<TaUserUi> mapUsers(List<EvlaFenUserDTO> users) {

        // A null list yields emptyList() instead of throwing. An empty list yields an empty ArrayList.
        if (users == null) {

            return CollectionsKt.emptyList();
        } else {
            List<EvlaFenUserDTO> list = users;
            // A List's size becomes the initial capacity. The fallback of 10 applies only to
            // iterables that are not Collections.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (EvlaFenUserDTO evlaFenUserDTO : list) {
                // translate runs once per user, with the already-following key when getFollowing
                // is true and the follow key otherwise. The same flag fills following, so the
                // label and the flag always agree. A null username would throw in TaUserUi's
                // constructor.
                arrayList.add(new TaUserUi(
                        evlaFenUserDTO.getUsername(),
                        evlaFenUserDTO.getCreditedIps(),
                        evlaFenUserDTO.getFollowing() ?
                                this.stringProvider.translate(StringKey.TICKET_ARENA_USER_PROFILE_ALREADY_FOLLOWING_BUTTON) :
                                this.stringProvider.translate(StringKey.TICKET_ARENA_USER_PROFILE_FOLLOW_BUTTON),
                        evlaFenUserDTO.getFollowing()
                ));
            }

            return arrayList;
        }
    }
}
