/*
 * Holds a competitor's name and icon state as an immutable value with value equality. Both parts
 * must be non-null, so hashCode calls each one's hashCode directly.
 */
package melnotro.mostbet2;

import melnotro.icon.IconState;
import kotlin.jvm.internal.Intrinsics;

public final class MostBetMatchCompetitor {
    public final IconState icon;
    public final String name;

    public MostBetMatchCompetitor(String name, IconState icon) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.name = name;
        this.icon = icon;
    }

    public final IconState getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MostBetMatchCompetitor)) {
            return false;
        }
        MostBetMatchCompetitor mostBetMatchCompetitor = (MostBetMatchCompetitor) obj;
        if (!Intrinsics.areEqual(this.name, mostBetMatchCompetitor.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.icon, mostBetMatchCompetitor.icon);
    }

    @Override
    public int hashCode() {
        // Name hash times 31 plus icon hash, over the same two fields equals compares. Equal
        // competitors therefore hash alike, which keeps a match's competitors list hash consistent
        // with its equals.
        return (this.name.hashCode() * 31) + this.icon.hashCode();
    }

    @Override
    public String toString() {
        String name = this.name;
        IconState icon = this.icon;
        return "MostBetMatchCompetitor(name=" + name + ", icon=" + icon + ")";
    }
}
