/*
 * Maps a bonus flow type and a brand to an int resource id from BonusResources.
 * getBonusFlowStringRes picks one of five per-category helpers by flow type, and each helper
 * returns the HR variant when the brand is Brand.HR and the generic variant for any other brand.
 */
package melnotro.bonus;

import fortuna.core.jalvedor.model.jalvedor.BonusFlowTypeDto;
import fortuna.core.brand.model.Brand;

import melnotro.resources.BonusResources;
import kotlin.jvm.internal.Intrinsics;

public abstract class BonusFlowMapper {
    public static final int getBonusFlowStringRes(BonusFlowTypeDto bonusFlowTypeDto, Brand brand) {
        Intrinsics.checkNotNullParameter(brand, "brand");
        // A null flow type falls back to the bonus-money resource, the same result as a constant
        // with no case after the switch.
        if (bonusFlowTypeDto == null) {
            return getBonusMoneyRes(brand);
        }
        switch (bonusFlowTypeDto) {
            case BONUS_MONEY:
                return getBonusMoneyRes(brand);
            case RISK_FREE_BET:
                return getRiskFreeBetRes(brand);
            // RFB_WITH_DEPOSIT shares the risk-free-bet resource, just as DEPOSIT_WITHOUT_WAGERING
            // below shares the deposit-bonus one.
            case RFB_WITH_DEPOSIT:
                return getRiskFreeBetRes(brand);
            case ODDS_MULTIPLIER:
                return getOddsMultiplierRes(brand);
            case DIRECT_CASH:
                return getDirectCashRes(brand);
            case DEPOSIT_BONUS:
                return getDepositBonusRes(brand);
            case DEPOSIT_WITHOUT_WAGERING:
                return getDepositBonusRes(brand);
        }
        // Reached for any flow type constant not listed in the switch.
        return getBonusMoneyRes(brand);
    }

    public static final int getBonusMoneyRes(Brand brand) {
        return brand == Brand.HR ? BonusResources.bonusMoneyHr : BonusResources.bonusMoney;
    }

    public static final int getRiskFreeBetRes(Brand brand) {
        return brand == Brand.HR ? BonusResources.riskFreeBetHr : BonusResources.riskFreeBet;
    }

    public static final int getDirectCashRes(Brand brand) {
        return brand == Brand.HR ? BonusResources.directCashHr : BonusResources.directCash;
    }

    public static final int getDepositBonusRes(Brand brand) {
        return brand == Brand.HR ? BonusResources.depositBonusHr : BonusResources.depositBonus;
    }

    public static final int getOddsMultiplierRes(Brand brand) {
        return brand == Brand.HR ? BonusResources.oddsMultiplierHr : BonusResources.oddsMultiplier;
    }
}
