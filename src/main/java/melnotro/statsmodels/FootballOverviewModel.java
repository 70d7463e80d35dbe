/*
 * Epoxy model for one football overview table row, inflated from adapter_stats_football_overview
 * and holding an OverviewLadderRow kept by the base class. Callers build it with id and either
 * item or row, which both store the row after onMutation. The controller then calls addTo, which
 * records the model's state. Epoxy's pre- and post-bind hooks check that state so that later
 * mutation is reported. equals and hashCode fold the item into the base class result, and this
 * drives Epoxy's decision to rebind.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class FootballOverviewModel extends FootballOverviewBaseModel implements GeneratedModel, FootballOverviewLadderBuilder {
   @Override
   public void handlePostBind(Object obj, int i) {
      onChangedDuringBind((Holder) obj, i);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.adapter_stats_football_overview;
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
    * super.equals is checked first, then the items are compared null-safely, so an item change
    * alone marks the row as different.
    */
   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof FootballOverviewModel)) {
         return false;
      } else if (!super.equals(obj)) {
         return false;
      } else {
         FootballOverviewModel other = (FootballOverviewModel)obj;
         if (this.getItem() != null) {
            if (!this.getItem().equals(other.getItem())) {
               return false;
            }
         } else if (other.getItem() != null) {
            return false;
         }

         return true;
      }
   }

   /**
    * With base hash h the value is h*31^5 + itemHash; for h = 1 and item hash 7 that is 28629158,
    * wrapping on int overflow.
    */
   @Override
   public int hashCode() {
      int result = super.hashCode() * 31 + 0;
      result = (result * 31 + 0) * 31;
      int itemHash = this.getItem() != null ? this.getItem().hashCode() : 0;
      return ((result + 0) * 31 + 0) * 31 + itemHash;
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
   public FootballOverviewModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public FootballOverviewModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   /**
    * Mutation is signalled before storing, so a change made after addTo can be caught rather than
    * silently shown.
    */
   @Override
   public FootballOverviewModel item(OverviewLadderRow overviewLadderRow) {
      this.onMutation();
      super.setItem(overviewLadderRow);
      return this;
   }

   public void unbindHolder(Holder holder) {
      super.unbind(holder);
   }

   @Override
   public String toString() {
      return "FootballSportOverviewHolderModel_{item=" + this.getItem() + "}" + super.toString();
   }

   /**
    * The snapshot taken after registration is what handlePreBind and handlePostBind later compare
    * against.
    */
   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   /**
    * hasActualTable is handed to the base class unchanged and is not read by this class's equals
    * or hashCode.
    */
   public FootballOverviewModel(TranslationsRepository translationsRepository, boolean hasActualTable) {
      super(translationsRepository, hasActualTable);
   }

    // Builder names the statistics controllers call.

    public FootballOverviewModel row(OverviewLadderRow row) {
        item(row);
        return this;
    }
}
