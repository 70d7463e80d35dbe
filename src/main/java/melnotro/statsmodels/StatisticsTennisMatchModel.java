/*
 * Epoxy model for one tennis match statistics row, inflated from adapter_stats_match and holding a
 * TennisMatchInfoResult in the matchResult field. That field is written directly by matchResult,
 * or by its alias setMatchResult. addTo registers the model and snapshots its state. handlePreBind
 * and handlePostBind compare against that snapshot, so a match result swapped after adding is
 * reported. equals and hashCode add the result to the base class values, so a different result
 * makes Epoxy rebind the row.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.TennisMatchInfoResult;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class StatisticsTennisMatchModel extends StatisticsTennisMatchBaseModel implements GeneratedModel, TennisMatchInfoModelBuilder {
   @Override
   public void handlePostBind(Object obj, int i) {
      onChangedDuringBind((Holder) obj, i);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.adapter_stats_match;
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
      onChangedBeforeBind(viewHolder, (Holder) obj, i);
   }

   @Override
   public void unbind(Holder obj) {
      unbindHolder((Holder) obj);
   }

   /**
    * The local copy of matchResult is compared null-safely with the other model's field; a null on
    * one side only means the models differ.
    */
   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof StatisticsTennisMatchModel)) {
         return false;
      } else if (!super.equals(obj)) {
         return false;
      } else {
         StatisticsTennisMatchModel other = (StatisticsTennisMatchModel)obj;
         TennisMatchInfoResult ownResult = this.matchResult;
         if (ownResult != null) {
            if (!ownResult.equals(other.matchResult)) {
               return false;
            }
         } else if (other.matchResult != null) {
            return false;
         }

         return true;
      }
   }

   /**
    * Four multiplications by 31 with zero additions leave h*31^4, and the final step adds the
    * result's hash: h = 1 and a null result give 28629151, wrapping on overflow.
    */
   @Override
   public int hashCode() {
      int result = super.hashCode();
      int shifted = result * 31 + 0;
      result = shifted * 31 + 0;
      result = result * 31 + 0;
      result = result * 31 + 0;
      TennisMatchInfoResult ownResult = this.matchResult;
      int fieldHash;
      if (ownResult != null) {
         fieldHash = ownResult.hashCode();
      } else {
         fieldHash = 0;
      }

      return result * 31 + fieldHash;
   }

   @Override
   public Holder createNewHolder(ViewParent viewParent) {
      return new Holder();
   }

   public void onChangedBeforeBind(EpoxyViewHolder viewHolder, Holder holder, int i) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
   }

   public void onChangedDuringBind(Holder holder, int i) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
   }

   @Override
   public StatisticsTennisMatchModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public StatisticsTennisMatchModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   /**
    * The field is assigned here rather than in the base class, after onMutation has had a chance
    * to flag a late change.
    */
   @Override
   public StatisticsTennisMatchModel matchResult(TennisMatchInfoResult tennisMatchInfoResult) {
      this.onMutation();
      this.matchResult = tennisMatchInfoResult;
      return this;
   }

   public void unbindHolder(Holder holder) {
      super.unbind(holder);
   }

   @Override
   public String toString() {
      return "StatisticsTennisMatchHolderModel_{item=" + this.matchResult + "}" + super.toString();
   }

   /**
    * super.addTo must run before addWithDebugValidation so the recorded state belongs to a
    * registered model.
    */
   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   public StatisticsTennisMatchModel(TranslationsRepository translationsRepository) {
      super(translationsRepository);
   }

    // Builder names the statistics controllers call.

    public StatisticsTennisMatchModel setMatchResult(TennisMatchInfoResult result) {
        matchResult(result);
        return this;
    }
}
