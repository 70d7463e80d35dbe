/*
 * Builds the ordered list of action buttons for a jalvedor detail from a BHDetailDto, the injected
 * feature toggles and a config. buildActions adds, in fixed order, RECREATE, SHARE_ARENA, SHARE,
 * CANCEL, CLAIM and DELETE, and every button except SHARE is gated by small predicates. These
 * predicates build on one another: hasActiveSelections chooses between flat legs and grouped legs,
 * and canShareToArena combines ownership, a toggle, the result, the product and a tag check. The
 * only state is the featureToggle passed in, which is queried with the per-call config.
 */
package app.jalvedor.detail;

import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig;
import fortuna.core.jalvedorHistory.data.BHDetailDto;
import fortuna.core.jalvedorHistory.data.JalvedorDetailGroupDto;
import fortuna.core.jalvedorHistory.data.JalvedorDetailLegDto;
import fortuna.core.jalvedorHistory.data.JalvedorHistoryResultDto;
import fortuna.core.localisation.domain.StringKey;
import fortuna.feature.jalvedorHistory.domain.BHDetailActionButtonType;

import melnotro.jalvedor4.BHDetailActionButton;
import melnotro.jalvedor4.BHDetailFeatureToggles;
import app.dispatch.Localiser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Decides which action buttons the jalvedor detail shows. Every check treats a null dto or a null
 * list as "no".
 */
public final class JalvedorDetailMapper {
   public static final Companion Companion = new Companion(null);
   /**
    * Queried with the caller's config to decide whether the cancel, arena-share and delete buttons
    * may appear.
    */
   public final BHDetailFeatureToggles featureToggle;

   public JalvedorDetailMapper(BHDetailFeatureToggles featureToggle) {
      Intrinsics.checkNotNullParameter(featureToggle, "featureToggle");
      this.featureToggle = featureToggle;
   }

   /**
    * Counts legs whose state is non-null and neither SUSPENDED nor CLOSED, and returns true only
    * when that count is above zero. For example, legs with states [SUSPENDED, null, any other
    * state] give a count of 1 and return true, while [CLOSED] gives 0 and returns false.
    */
   public final boolean hasActiveLegs(BHDetailDto dto) {
      // Never reassigned, so the result comes down to activeCount > 0.
      boolean hasActive = true;
      int activeCount = 0;
      boolean isActive;
      if (dto != null) {
         List<JalvedorDetailLegDto> legs = dto.getLegs();
         if (legs != null) {
            Iterable<JalvedorDetailLegDto> iterable = legs;
            Collection<JalvedorDetailLegDto> activeLegs = new ArrayList<>();
            Iterator<JalvedorDetailLegDto> iterator = iterable.iterator();

            while (iterator.hasNext()) {
               JalvedorDetailLegDto leg = iterator.next();
               // getState is called on each element, so the legs list must not contain null
               // entries.
               if (leg.getState() == null || leg.getState() == JalvedorDetailLegDto.LegStateDto.SUSPENDED
                     || leg.getState() == JalvedorDetailLegDto.LegStateDto.CLOSED) {
                  isActive = false;
               } else {
                  isActive = true;
               }

               if (isActive) {
                  activeLegs.add(leg);
               }
            }

            activeCount = activeLegs.size();
         }
      }

      if (activeCount > 0) {
         isActive = hasActive;
      } else {
         isActive = false;
      }

      return isActive;
   }

   /**
    * Walks the groups in order and returns true at the first group that has at least one leg in an
    * active state, using the same rule as hasActiveLegs. A group with null legs counts as zero,
    * and an empty group list gives false.
    */
   public final boolean hasActiveGroupLegs(BHDetailDto dto) {
      List<JalvedorDetailGroupDto> groups;
      if (dto != null) {
         groups = dto.getGroups();
      } else {
         groups = null;
      }

      if (groups != null) {
         Iterator<JalvedorDetailGroupDto> groupIterator = groups.iterator();

         while (groupIterator.hasNext()) {
            JalvedorDetailGroupDto group = groupIterator.next();
            // Each group element is dereferenced, so a null entry in groups throws here.
            List<JalvedorDetailLegDto> legs = group.getLegs();
            int activeCount = 0;
            if (legs != null) {
               Iterable<JalvedorDetailLegDto> iterable = legs;
               Collection<JalvedorDetailLegDto> activeLegs = new ArrayList<>();
               Iterator<JalvedorDetailLegDto> legIterator = iterable.iterator();

               while (legIterator.hasNext()) {
                  JalvedorDetailLegDto leg = legIterator.next();
                  boolean isActive;
                  if (leg.getState() != null && leg.getState() != JalvedorDetailLegDto.LegStateDto.SUSPENDED
                        && leg.getState() != JalvedorDetailLegDto.LegStateDto.CLOSED) {
                     isActive = true;
                  } else {
                     isActive = false;
                  }

                  if (isActive) {
                     activeLegs.add(leg);
                  }
               }

               activeCount = activeLegs.size();
            }

            if (activeCount > 0) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   /**
    * True only for SPORTSBOOK_PREMATCH or SPORTSBOOK_COMBINED. A null dto or a null product
    * matches neither value and gives false.
    */
   public final boolean isSportsbookProduct(BHDetailDto dto) {
      BHDetailDto.JalvedorProductDto product;
      if (dto != null) {
         product = dto.getProduct();
      } else {
         product = null;
      }

      if (product != BHDetailDto.JalvedorProductDto.SPORTSBOOK_PREMATCH) {
         if (dto != null) {
            product = dto.getProduct();
         } else {
            product = null;
         }

         if (product != BHDetailDto.JalvedorProductDto.SPORTSBOOK_COMBINED) {
            return false;
         }
      }

      return true;
   }

   /**
    * True for any result except PREPARED and CANCELLED. A null dto or a null result matches
    * neither value, so it counts as settled here. canShareToArena still rejects a null dto through
    * its ownership check.
    */
   public final boolean isResultSettled(BHDetailDto dto) {
      JalvedorHistoryResultDto result;
      if (dto != null) {
         result = dto.getResult();
      } else {
         result = null;
      }

      if (result != JalvedorHistoryResultDto.PREPARED) {
         if (dto != null) {
            result = dto.getResult();
         } else {
            result = null;
         }

         if (result != JalvedorHistoryResultDto.CANCELLED) {
            return true;
         }
      }

      return false;
   }

   /**
    * A non-empty flat legs list decides the answer alone. A null or empty list falls through to
    * the groups. For example, empty legs plus one group holding an active leg gives true.
    */
   public final boolean hasActiveSelections(BHDetailDto dto) {
      int legCount;
      List<JalvedorDetailLegDto> legs;
      if (dto != null && (legs = dto.getLegs()) != null) {
         legCount = legs.size();
      } else {
         legCount = 0;
      }

      return legCount > 0 ? this.hasActiveLegs(dto) : this.hasActiveGroupLegs(dto);
   }

   /**
    * Exact, case-sensitive match of the tag "TA_SHARED" using List.contains.
    */
   public final boolean isTaShared(BHDetailDto dto) {
      boolean shared = false;
      if (dto != null) {
         List<String> tags = dto.getTags();
         if (tags != null) {
            if (tags.contains("TA_SHARED")) {
               shared = true;
            }
         }
      }

      return shared;
   }

   /**
    * Cancel needs all four of these: the ALLOW_CANCEL tag, the SPORTSBOOK_PREMATCH product, the
    * hasCancelButton toggle for this config, and viewedByOwner equal to TRUE. A null viewedByOwner
    * counts as not the owner.
    */
   public final boolean allowsCancel(BHDetailDto dto, BHDetailConfig config) {
      boolean allowed = true;
      boolean hasCancelTag;
      if (dto != null) {
         List<String> tags = dto.getTags();
         if (tags != null) {
            hasCancelTag = tags.contains("ALLOW_CANCEL");
         } else {
            hasCancelTag = false;
         }
      } else {
         hasCancelTag = false;
      }

      if (hasCancelTag) {
         // dto is non-null here because hasCancelTag is true only when dto exists. The || order
         // means the toggle is queried only for prematch tickets.
         if (dto.getProduct() != BHDetailDto.JalvedorProductDto.SPORTSBOOK_PREMATCH
               || !this.featureToggle.hasCancelButton(config)
               || !Intrinsics.areEqual(dto.getViewedByOwner(), Boolean.TRUE)) {
            allowed = false;
         }

         return allowed;
      } else {
         return false;
      }
   }

   /**
    * Wraps the three values in a button without changing them. onClick is stored and not invoked
    * here.
    */
   public final BHDetailActionButton createActionButton(String title, BHDetailActionButtonType type, kotlin.jvm.functions.Function0 onClick) {
      return new BHDetailActionButton(title, type, onClick);
   }

   /**
    * Ownership is checked first, and && short-circuits, so for a null dto or a viewer who is not
    * the owner the toggle and the other predicates are never evaluated.
    */
   public final boolean canShareToArena(BHDetailDto dto, BHDetailConfig config) {
      return (dto != null ? Intrinsics.areEqual(dto.getViewedByOwner(), Boolean.TRUE) : false)
            && this.featureToggle.hasEvlaFen(config) && this.isResultSettled(dto)
            && this.isSportsbookProduct(dto) && !this.isTaShared(dto);
   }

   /**
    * Example: dto owned by the viewer, result PREPARED, no legs or groups, no tags, delete toggle
    * on. RECREATE is skipped because there are no active selections, SHARE_ARENA because PREPARED
    * is not settled, CANCEL because the tag is missing, and CLAIM because the result is PREPARED.
    * The result is [SHARE, DELETE].
    */
   public final kotlinx.collections.immutable.ImmutableList buildActions(BHDetailDto dto, BHDetailConfig config, Localiser string,
         kotlin.jvm.functions.Function0 recreateTicket, kotlin.jvm.functions.Function0 shareToEvlaFen, kotlin.jvm.functions.Function0 share,
         kotlin.jvm.functions.Function0 cancel, kotlin.jvm.functions.Function0 claim, kotlin.jvm.functions.Function0 delete) {
      // Only the localiser and the callbacks are required. dto and config may be null and are
      // handled by each predicate.
      Intrinsics.checkNotNullParameter(string, "string");
      Intrinsics.checkNotNullParameter(recreateTicket, "recreateTicket");
      Intrinsics.checkNotNullParameter(shareToEvlaFen, "shareToEvlaFen");
      Intrinsics.checkNotNullParameter(share, "share");
      Intrinsics.checkNotNullParameter(cancel, "cancel");
      Intrinsics.checkNotNullParameter(claim, "claim");
      Intrinsics.checkNotNullParameter(delete, "delete");
      List<BHDetailActionButton> actions = new ArrayList<>();
      if (this.hasActiveSelections(dto)) {
         actions.add(this.createActionButton(string.translate(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_RECREATE), BHDetailActionButtonType.RECREATE, recreateTicket));
      }

      if (this.canShareToArena(dto, config)) {
         actions.add(this.createActionButton(string.translate(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_SHARE_ARENA), BHDetailActionButtonType.SHARE_ARENA, shareToEvlaFen));
      }

      // Added on every path, so the returned list always has at least one button.
      actions.add(this.createActionButton(string.translate(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_SHARE), BHDetailActionButtonType.SHARE, share));
      if (this.allowsCancel(dto, config)) {
         actions.add(this.createActionButton(string.translate(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_CANCEL), BHDetailActionButtonType.CANCEL, cancel));
      }

      JalvedorHistoryResultDto result;
      if (dto != null) {
         result = dto.getResult();
      } else {
         result = null;
      }

      // CLAIM is shown to the owner for any result except PREPARED, including a null result. A
      // null dto gives no owner and so no CLAIM button.
      if (result != JalvedorHistoryResultDto.PREPARED) {
         boolean viewedByOwner;
         if (dto != null && Intrinsics.areEqual(dto.getViewedByOwner(), Boolean.TRUE)) {
            viewedByOwner = true;
         } else {
            viewedByOwner = false;
         }

         if (viewedByOwner) {
            actions.add(this.createActionButton(string.translate(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_CLAIM), BHDetailActionButtonType.CLAIM, claim));
         }
      }

      boolean showDelete;
      // DELETE is the inverse of CLAIM's result rule: it needs the toggle, a PREPARED result and
      // the owner.
      if (this.featureToggle.hasDeleteButton(config)) {
         if (dto != null) {
            result = dto.getResult();
         } else {
            result = null;
         }

         // a PREPARED result implies a non-null dto here
         showDelete = result == JalvedorHistoryResultDto.PREPARED && Intrinsics.areEqual(dto.getViewedByOwner(), Boolean.TRUE);
      } else {
         showDelete = false;
      }

      if (showDelete) {
         actions.add(this.createActionButton(string.translate(StringKey.BETSLIPCONTAINER_CONTENT_BUTTON_DELETE), BHDetailActionButtonType.DELETE, delete));
      }

      // Returned as an immutable list, so callers cannot reorder or add buttons after the rules
      // have been applied.
      return kotlinx.collections.immutable.ExtensionsKt.toImmutableList(actions);
   }

   /**
    * Has no members besides its constructors. The marker constructor only delegates to the
    * no-argument one.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
