/*
 * A named log whose type string is "page"; it adds no fields.
 */
package analytics.events;

public class PageEvent extends NamedEvent {

    @Override
    public String getType() {
        return "page";
    }

}
