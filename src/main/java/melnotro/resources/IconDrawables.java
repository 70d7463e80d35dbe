package melnotro.resources;

/**
 * Drawables of the icon mappers: placeholder is shown while a team icon is missing or loading.
 */
public final class IconDrawables {
    public static final int placeholder = cz.pelvalin.fortuna.cz.R.drawable.ic_team_placeholder;

    private IconDrawables() {
    }
}
