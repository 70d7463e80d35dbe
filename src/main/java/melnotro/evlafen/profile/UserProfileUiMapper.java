package melnotro.evlafen.profile;

import fortuna.core.localisation.domain.StringKey;
import fortuna.feature.evlaFen.data.userProfile.EvlaFenUserDTO;

import melnotro.dy.n;
import melnotro.dy.o;
import app.dispatch.Localiser;
import melnotro.ry.m;

import java.util.ArrayList;
import java.util.List;

public final class UserProfileUiMapper {
    private final Localiser stringProvider;

    public UserProfileUiMapper(Localiser string) {
        m.l(string, "string");
        this.stringProvider = string;
    }

    public final List<TaUserUi> mapUsers(List<EvlaFenUserDTO> users) {

        // A null list yields n.l() instead of throwing. An empty list yields an empty ArrayList.
        if (users == null) {

            return n.l();
        } else {
            List<EvlaFenUserDTO> list = users;
            ArrayList arrayList = new ArrayList(o.w(list, 10));
            // One TaUserUi per DTO, in input order.
            for (EvlaFenUserDTO evlaFenUserDTO : list) {
                // buttonText and following are both taken from getFollowing(), so the label always
                // matches the flag.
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
