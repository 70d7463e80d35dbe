/*
 * Feeds a spinner with endpoint choices. Each choice is either a wrapped API endpoint or the
 * single custom entry. getView inflates a platform spinner row on every call and labels it by the
 * option's kind, and item ids are simply positions. EndpointOption has exactly two subclasses
 * here; getView throws for any other option type, or for a wrapped endpoint that is not an
 * ApiGateway.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cz.pelvalin.fortuna.model.Endpoint;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class EndpointSpinnerAdapter extends BaseAdapter {

    /**
     * The list is kept as given, and getCount, getItem and getView read it directly, so its
     * current contents decide what the spinner shows.
     */
    public final List<EndpointOption> items;

    public EndpointSpinnerAdapter(List<EndpointOption> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public EndpointOption getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the index, so an option that moves within the list gets a different id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The recycled view argument is ignored, so each call inflates a new row. Inflating with a
        // null parent drops the layout params of the XML root.
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, null);
        TextView text1 = (TextView) row.findViewById(android.R.id.text1);

        EndpointOption endpointOption = items.get(i);
        // Example: an ApiEndpointOption whose endpoint is an ApiGateway with url U is shown as "U
        // (api gateway)".
        if (endpointOption instanceof EndpointOption.ApiEndpointOption) {
            Endpoint endpoint = ((EndpointOption.ApiEndpointOption) endpointOption).getEndpoint();
            if (endpoint instanceof Endpoint.ApiGateway) {
                text1.setText(endpoint.getUrl() + " (api gateway)");
                Intrinsics.checkNotNull(row);
                return row;
            }
            // Reached when the wrapped endpoint is any type other than ApiGateway.
            throw new NoWhenBranchMatchedException();
        } else if (endpointOption instanceof EndpointOption.CustomOption) {
            text1.setText("Custom (api gateway)");
            Intrinsics.checkNotNull(row);
            return row;
        } else {
            // Reached for any option that is neither ApiEndpointOption nor CustomOption.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Common base of the option kinds. The constructor taking a DefaultConstructorMarker only
     * delegates to the no-argument one, and subclasses call it with null.
     */
    public abstract static class EndpointOption {
        public EndpointOption(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public EndpointOption() {
        }

        public static final class ApiEndpointOption extends EndpointOption {
            public final Endpoint endpoint;

            public ApiEndpointOption(Endpoint endpoint) {
                super(null);
                Intrinsics.checkNotNullParameter(endpoint, "endpoint");
                this.endpoint = endpoint;
            }

            public final Endpoint getEndpoint() {
                return endpoint;
            }

            /**
             * Equality and hash depend only on the wrapped endpoint, so two options wrapping equal
             * endpoints count as the same item.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ApiEndpointOption)) {
                    return false;
                }
                ApiEndpointOption apiEndpointOption = (ApiEndpointOption) other;
                if (!Intrinsics.areEqual(endpoint, apiEndpointOption.endpoint)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return endpoint.hashCode();
            }

            @Override
            public String toString() {
                return "Endpoint(endpoint=" + endpoint + ")";
            }
        }

        public static final class CustomOption extends EndpointOption {
            /**
             * CustomOption does not override equals, so comparison is by identity and a separately
             * constructed CustomOption is not equal to INSTANCE.
             */
            public static final CustomOption INSTANCE = new CustomOption();

            public CustomOption() {
                super(null);
            }
        }
    }
}
