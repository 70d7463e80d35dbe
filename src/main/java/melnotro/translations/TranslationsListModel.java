/*
 * Holds seven text values under the names title, confirm button, two error texts and day, month
 * and year, compared, hashed and printed field by field.
 */
package melnotro.translations;

import kotlin.jvm.internal.Intrinsics;

public final class TranslationsListModel {

    /**
     * Fields are public and not final, so any holder can reassign them, and equals and hashCode
     * change with them; an instance reassigned while used as a map key or set member will not be
     * found again.
     */
    public String titleText;
    public String confirmButtonText;
    public String ageLimitErrorText;
    public String insertErrorText;
    public String day;
    public String month;
    public String year;

    /**
     * Each of the seven arguments must be non-null, or checkParameterIsNotNull throws at once,
     * before any field is set.
     */
    public TranslationsListModel(String titleText, String confimButtonText, String ageLimitErrorText,
      String insertErrorText, String day, String month, String year) {
        Intrinsics.checkParameterIsNotNull(titleText, "titleText");
        Intrinsics.checkParameterIsNotNull(confimButtonText, "confimButtonText");
        Intrinsics.checkParameterIsNotNull(ageLimitErrorText, "ageLimitErrorText");
        Intrinsics.checkParameterIsNotNull(insertErrorText, "insertErrorText");
        Intrinsics.checkParameterIsNotNull(day, "day");
        Intrinsics.checkParameterIsNotNull(month, "month");
        Intrinsics.checkParameterIsNotNull(year, "year");
        this.titleText = titleText;
        // The parameter's spelling differs from the field's; the field is what the getter, equals
        // and hashCode read.
        this.confirmButtonText = confimButtonText;
        this.ageLimitErrorText = ageLimitErrorText;
        this.insertErrorText = insertErrorText;
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public final String getTitleText() {
        return titleText;
    }

    public final String getConfirmButtonText() {
        return confirmButtonText;
    }

    public final String getAgeLimitErrorText() {
        return ageLimitErrorText;
    }

    public final String getInsertErrorText() {
        return insertErrorText;
    }

    public final String getDay() {
        return day;
    }

    public final String getMonth() {
        return month;
    }

    public final String getYear() {
        return year;
    }

    // override equals
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof TranslationsListModel) {
            TranslationsListModel model = (TranslationsListModel) other;
            // Stops at the first pair that differs, comparing with null-aware equality because the
            // public fields may have been set to null.
            return Intrinsics.areEqual(titleText, model.titleText)
              && Intrinsics.areEqual(confirmButtonText, model.confirmButtonText)
              && Intrinsics.areEqual(ageLimitErrorText, model.ageLimitErrorText)
              && Intrinsics.areEqual(insertErrorText, model.insertErrorText)
              && Intrinsics.areEqual(day, model.day)
              && Intrinsics.areEqual(month, model.month)
              && Intrinsics.areEqual(year, model.year);
        }
        // Null and objects of other types are never equal.
        return false;
    }

    // override hashCode
    @Override
    public int hashCode() {
        // The null checks cover fields reassigned to null after construction; if all seven are
        // null the result is 0, and if only year is non-null the result is just that string's
        // hash.
        int result = titleText != null ? titleText.hashCode() : 0;
        result = 31 * result + (confirmButtonText != null ? confirmButtonText.hashCode() : 0);
        result = 31 * result + (ageLimitErrorText != null ? ageLimitErrorText.hashCode() : 0);
        result = 31 * result + (insertErrorText != null ? insertErrorText.hashCode() : 0);
        result = 31 * result + (day != null ? day.hashCode() : 0);
        result = 31 * result + (month != null ? month.hashCode() : 0);
        result = 31 * result + (year != null ? year.hashCode() : 0);
        return result;
    }

    // toString
    @Override
    public String toString() {
        return "TranslationsListModel(titleText=" + titleText + ", confimButtonText=" + confirmButtonText
          + ", ageLimitErrorText=" + ageLimitErrorText + ", insertErrorText=" + insertErrorText
          + ", day=" + day + ", month=" + month + ", year=" + year + ")";
    }
}
