package melnotro.resources;

/**
 * Badges of the bonus types, with the HR brand's own variant of each.
 */
public final class BonusResources {
    public static final int bonusMoney = cz.pelvalin.fortuna.cz.R.drawable.ic_bonus_money;
    public static final int bonusMoneyHr = cz.pelvalin.fortuna.cz.R.drawable.ic_bonus_money_hr;
    public static final int riskFreeBet = cz.pelvalin.fortuna.cz.R.drawable.ic_risk_free_bet;
    public static final int riskFreeBetHr = cz.pelvalin.fortuna.cz.R.drawable.ic_risk_free_bet_hr;
    public static final int directCash = cz.pelvalin.fortuna.cz.R.drawable.ic_direct_cash;
    public static final int directCashHr = cz.pelvalin.fortuna.cz.R.drawable.ic_direct_cash_hr;
    public static final int depositBonus = cz.pelvalin.fortuna.cz.R.drawable.ic_deposit_bonus;
    public static final int depositBonusHr = cz.pelvalin.fortuna.cz.R.drawable.ic_deposit_bonus_hr;
    public static final int oddsMultiplier = cz.pelvalin.fortuna.cz.R.drawable.ic_odds_multiplier;
    public static final int oddsMultiplierHr = cz.pelvalin.fortuna.cz.R.drawable.ic_odds_multiplier_hr;

    private BonusResources() {
    }
}
