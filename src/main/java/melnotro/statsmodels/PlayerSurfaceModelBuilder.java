/*
 * Chainable setters for a player surface model: an id, a surface type and a gender.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender;
import cz.pelvalin.fortuna.model.statistics.sport.enums.SurfaceType;

public interface PlayerSurfaceModelBuilder {

    PlayerSurfaceModelBuilder id(CharSequence id);

    PlayerSurfaceModelBuilder setSurfaceType(SurfaceType type);

    PlayerSurfaceModelBuilder setGender(Gender gender);
}
