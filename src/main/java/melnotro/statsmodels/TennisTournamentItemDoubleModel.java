/*
 * Epoxy model for one doubles tournament row, inflated from
 * adapter_matches_stats_tennis_tournament_item_double and holding a TournamentRow in the
 * tournament field. item stores that row after calling onMutation. The controller's addTo call
 * registers the model and records its state. handlePreBind and handlePostBind then verify that
 * state around binding, so any edit made after the model was added is reported. equals and
 * hashCode add the tournament row to the base class values, which decides whether Epoxy rebinds
 * the row.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender;
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.tournament.TournamentRow;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TennisTournamentItemDoubleModel extends TennisTournamentItemDoubleBaseModel implements GeneratedModel, TennisTournamentModelBuilder {
   @Override
   public void handlePostBind(Object obj, int i) {
      onChangedDuringBind((Holder) obj, i);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.adapter_matches_stats_tennis_tournament_item_double;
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
    * Only super.equals and a null-safe comparison of tournament are used; two models with null
    * tournaments are equal if the base class agrees.
    */
   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof TennisTournamentItemDoubleModel)) {
         return false;
      } else if (!super.equals(obj)) {
         return false;
      } else {
         TennisTournamentItemDoubleModel other = (TennisTournamentItemDoubleModel)obj;
         TournamentRow ownTournament = this.tournament;
         if (ownTournament != null) {
            if (!ownTournament.equals(other.tournament)) {
               return false;
            }
         } else if (other.tournament != null) {
            return false;
         }

         return true;
      }
   }

   /**
    * Four zero-slot multiplications give h*31^4, and the final step makes it h*31^5 +
    * tournamentHash: h = 2 and a null row give 57258302, wrapping on overflow.
    */
   @Override
   public int hashCode() {
      int result = super.hashCode();
      int shifted = result * 31 + 0;
      result = shifted * 31 + 0;
      result = result * 31 + 0;
      result = result * 31 + 0;
      TournamentRow ownTournament = this.tournament;
      int fieldHash;
      if (ownTournament != null) {
         fieldHash = ownTournament.hashCode();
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
   public TennisTournamentItemDoubleModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public TennisTournamentItemDoubleModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   /**
    * The tournament field is written only after onMutation, so Epoxy can reject changes to a model
    * it already holds.
    */
   @Override
   public TennisTournamentItemDoubleModel item(TournamentRow tournamentRow) {
      this.onMutation();
      this.tournament = tournamentRow;
      return this;
   }

   public void unbindHolder(Holder holder) {
      super.unbind(holder);
   }

   @Override
   public String toString() {
      return "TennisTournamentItemDoubleHolderModel_{item=" + this.tournament + "}" + super.toString();
   }

   /**
    * Registration precedes state capture, and that captured state is what the bind-time validation
    * compares against.
    */
   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   /**
    * gender is forwarded to the base class; this class's equals and hashCode do not read it.
    */
   public TennisTournamentItemDoubleModel(TranslationsRepository translationsRepository, Gender gender) {
      super(translationsRepository, gender);
   }
}
