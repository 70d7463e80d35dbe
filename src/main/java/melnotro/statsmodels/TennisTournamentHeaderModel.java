/*
 * Epoxy model for a tennis tournament header, inflated from
 * adapter_matches_stats_tennis_tournament_header and holding a Gender and a SurfaceType in fields.
 * The fields are set through setGender and setSurfaceType, and each setter calls onMutation before
 * its write. addTo registers the model and records its state, and the pre- and post-bind hooks
 * check that this state is unchanged. Both fields take part in equals and hashCode, so changing
 * either one makes Epoxy rebind the header.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender;
import cz.pelvalin.fortuna.model.statistics.sport.enums.SurfaceType;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TennisTournamentHeaderModel extends TennisTournamentHeaderBaseModel implements GeneratedModel, PlayerSurfaceModelBuilder {
   @Override
   public void handlePostBind(Object obj, int i) {
      onChangedDuringBind((Holder) obj, i);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.adapter_matches_stats_tennis_tournament_header;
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
    * Gender and then surface type are compared null-safely after super.equals, and the first
    * mismatch returns false.
    */
   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof TennisTournamentHeaderModel)) {
         return false;
      } else if (!super.equals(obj)) {
         return false;
      } else {
         TennisTournamentHeaderModel other = (TennisTournamentHeaderModel)obj;
         Gender ownGender = this.gender;
         if (ownGender != null) {
            if (!ownGender.equals(other.gender)) {
               return false;
            }
         } else if (other.gender != null) {
            return false;
         }

         SurfaceType ownSurface = this.surfaceType;
         SurfaceType otherSurface = other.surfaceType;
         if (ownSurface != null) {
            if (!ownSurface.equals(otherSurface)) {
               return false;
            }
         } else if (otherSurface != null) {
            return false;
         }

         return true;
      }
   }

   @Override
   public Holder createNewHolder(ViewParent viewParent) {
      return new Holder();
   }

   /**
    * onMutation comes before the assignment so Epoxy can report a gender change on a model it
    * already holds.
    */
   @Override
   public TennisTournamentHeaderModel setGender(Gender gender) {
      this.onMutation();
      this.gender = gender;
      return this;
   }

   /**
    * For base hash h, gender hash g and surface hash s the result is h*31^6 + g*31 + s. With h =
    * 0, g = 2 and s = 5 that gives 67, and larger values wrap as int.
    */
   @Override
   public int hashCode() {
      int result = super.hashCode();
      int shifted = result * 31 + 0;
      result = shifted * 31 + 0;
      result = result * 31 + 0;
      result = result * 31 + 0;
      Gender ownGender = this.gender;
      int fieldHash;
      if (ownGender != null) {
         fieldHash = ownGender.hashCode();
      } else {
         fieldHash = 0;
      }

      // The trailing *31 leaves a slot for the surface hash, so swapping the gender and surface
      // values changes the result.
      result = (result * 31 + fieldHash) * 31;
      SurfaceType ownSurface = this.surfaceType;
      if (ownSurface != null) {
         fieldHash = ownSurface.hashCode();
      } else {
         fieldHash = 0;
      }

      return result + fieldHash;
   }

   public void onChangedBeforeBind(EpoxyViewHolder viewHolder, Holder holder, int i) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
   }

   public void onChangedDuringBind(Holder holder, int i) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
   }

   @Override
   public TennisTournamentHeaderModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public TennisTournamentHeaderModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   /**
    * Like setGender, this signals mutation first and returns this for chaining.
    */
   @Override
   public TennisTournamentHeaderModel setSurfaceType(SurfaceType surfaceType) {
      this.onMutation();
      this.surfaceType = surfaceType;
      return this;
   }

   public void unbindHolder(Holder holder) {
      super.unbind(holder);
   }

   @Override
   public String toString() {
      return "TennisTournamentHeaderHolderModel_{gender=" + this.gender + ", surfaceType=" + this.surfaceType + "}" + super.toString();
   }

   /**
    * The state snapshot follows registration so that the bind-time checks see the values present
    * when the model was added.
    */
   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   public TennisTournamentHeaderModel(TranslationsRepository translationsRepository) {
      super(translationsRepository);
   }
}
