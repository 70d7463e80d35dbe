/*
 * Adapts a DefaultDataHolder to the StringMapper interface: transform passes the sport name
 * straight to getUrl and returns its result. Null arguments to the constructor or to transform are
 * rejected before use.
 */
package melnotro.helpers;

import org.jetbrains.annotations.NotNull;

import melnotro.backgrounds.DefaultDataHolder;
import kotlin.jvm.internal.Intrinsics;
import app.text.StringMapper;

public final class SportBackgroundUrlProvider implements StringMapper {

    public final DefaultDataHolder mapper;

    public SportBackgroundUrlProvider(@NotNull DefaultDataHolder sportBackgroundUrlMapper) {
        Intrinsics.checkNotNullParameter(sportBackgroundUrlMapper, "sportBackgroundUrlMapper");
        this.mapper = sportBackgroundUrlMapper;
    }

    @NotNull
    @Override
    public String transform(@NotNull String sportName) {
        Intrinsics.checkNotNullParameter(sportName, "sportName");
        return mapper.getUrl(sportName);
    }
}
