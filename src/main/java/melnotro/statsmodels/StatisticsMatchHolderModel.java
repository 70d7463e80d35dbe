package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo;

/**
 * Holder model for one match row. Beyond what super.equals and super.hashCode cover, equality and
 * hash depend only on matchInfo.
 */
public class StatisticsMatchHolderModel extends StatisticsMatchBaseModel implements com.airbnb.epoxy.GeneratedModel, StatisticsMatchModelBuilder {

    @Override
    public void A(Object holder, int position) {
        handlePostBind((Holder) holder, position);
    }

    @Override
    public int C0() {
        return R.layout.adapter_stats_match;
    }

    @Override
    public void J(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        handlePreBind(viewHolder, (Holder) holder, position);
    }

    @Override
    public void U0(Object holder) {
        unbind((Holder) holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatisticsMatchHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        StatisticsMatchBaseModel that = (StatisticsMatchHolderModel) o;
        // Two null matchInfo values count as equal, but null against non-null does not.
        if (matchInfo != null ? !matchInfo.equals(that.matchInfo) : that.matchInfo != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The four zero terms keep the generated hash layout.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // With super hash 1 and a null matchInfo, this gives 31^5 = 28629151. Overflow wraps
        // silently.
        return result + (matchInfo != null ? matchInfo.hashCode() : 0);
    }

    @Override
    public Holder Y0(ViewParent parent) {
        // Returns a new Holder on every call, and parent is not used.
        return new Holder();
    }

    public void handlePostBind(Holder holder, int position) {
        V0("The model was changed during the bind call.", position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Holder holder, int position) {
        V0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public StatisticsMatchHolderModel J0(long id) {
        super.J0(id);
        return this;
    }

    @Override
    public StatisticsMatchHolderModel id(CharSequence id) {
        // Unlike J0, this forwards to K0. Both return this model so calls can be chained.
        super.K0(id);
        return this;
    }

    @Override
    public StatisticsMatchHolderModel setMatchInfo(MatchInfo matchInfo) {
        // O0 is called before the field is replaced, as in every setter here.
        O0();
        this.matchInfo = matchInfo;
        return this;
    }

    public void unbind(Holder holder) {
        super.c1(holder);
    }

    @Override
    public String toString() {
        return "StatisticsMatchHolderModel_{item=" + matchInfo + "}" + super.toString();
    }

    @Override
    public void w0(EpoxyController controller) {
        super.w0(controller);
        x0(controller);
    }
}
