package melnotro.request;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Value type: equals and hashCode cover all three fields, including the nested list. Comparing two
 * definitions therefore compares their whole chains of follow-up requests.
 */
public final class RequestDefinition {
    public final Function3 apiCall;
    public final List<RequestDefinition> nextRequestDefinitions;
    public final Function2 persistence;

    public RequestDefinition(Function3 apiCall, Function2 persistence, List<RequestDefinition> nextRequestDefinitions) {
        Intrinsics.checkNotNullParameter(apiCall, "apiCall");
        Intrinsics.checkNotNullParameter(persistence, "persistence");
        Intrinsics.checkNotNullParameter(nextRequestDefinitions, "nextRequestDefinitions");
        this.apiCall = apiCall;
        this.persistence = persistence;
        this.nextRequestDefinitions = nextRequestDefinitions;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RequestDefinition)) {
                return false;
            }
            RequestDefinition requestDefinition = (RequestDefinition) obj;
            if (!Intrinsics.areEqual(this.apiCall, requestDefinition.apiCall) || !Intrinsics.areEqual(this.persistence, requestDefinition.persistence) || !Intrinsics.areEqual(this.nextRequestDefinitions, requestDefinition.nextRequestDefinitions)) {
                return false;
            }
        }
        return true;
    }

    public final Function3 getApiCall() {
        return this.apiCall;
    }

    public final List<RequestDefinition> getNextRequestDefinitions() {
        return this.nextRequestDefinitions;
    }

    public final Function2 getPersistence() {
        return this.persistence;
    }

    /**
     * Fields are dereferenced without null checks, relying on the constructor's argument checks.
     * The chain uses a 31 multiplier in field order, matching equals.
     */
    public int hashCode() {
        return (((this.apiCall.hashCode() * 31) + this.persistence.hashCode()) * 31) + this.nextRequestDefinitions.hashCode();
    }

    public String toString() {
        Function3 apiCall = this.apiCall;
        Function2 persistence = this.persistence;
        List<RequestDefinition> list = this.nextRequestDefinitions;
        return "RequestDefinition(apiCall=" + apiCall + ", persistence=" + persistence + ", nextRequestDefinitions=" + list + ")";
    }
}
