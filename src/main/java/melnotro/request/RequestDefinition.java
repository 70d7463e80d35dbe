package melnotro.request;

import melnotro.qy.p;
import melnotro.qy.q;
import melnotro.ry.m;

import java.util.List;

/**
 * Value type: equals and hashCode cover all three fields, including the nested list. Comparing two
 * definitions therefore compares their whole chains of follow-up requests.
 */
public final class RequestDefinition {
    public final q apiCall;
    public final List<RequestDefinition> nextRequestDefinitions;
    public final p persistence;

    public RequestDefinition(q apiCall, p persistence, List<RequestDefinition> nextRequestDefinitions) {
        m.l(apiCall, "apiCall");
        m.l(persistence, "persistence");
        m.l(nextRequestDefinitions, "nextRequestDefinitions");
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
            if (!m.g(this.apiCall, requestDefinition.apiCall) || !m.g(this.persistence, requestDefinition.persistence) || !m.g(this.nextRequestDefinitions, requestDefinition.nextRequestDefinitions)) {
                return false;
            }
        }
        return true;
    }

    public final q getApiCall() {
        return this.apiCall;
    }

    public final List<RequestDefinition> getNextRequestDefinitions() {
        return this.nextRequestDefinitions;
    }

    public final p getPersistence() {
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
        q apiCall = this.apiCall;
        p persistence = this.persistence;
        List<RequestDefinition> list = this.nextRequestDefinitions;
        return "RequestDefinition(apiCall=" + apiCall + ", persistence=" + persistence + ", nextRequestDefinitions=" + list + ")";
    }
}
