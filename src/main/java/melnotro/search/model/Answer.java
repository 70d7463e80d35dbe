/*
 * Holds an answer text and a flag saying whether that text is HTML, with value equality over both.
 */
package melnotro.search.model;

import kotlin.jvm.internal.Intrinsics;

public final class Answer {
    public final String answer;
    public final boolean isHtml;

    public Answer(String answer, boolean isHtml) {
        // The text must be non-null, and a null throws here. The flag has no default and is taken
        // as given.
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.answer = answer;
        this.isHtml = isHtml;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final boolean isHtml() {
        return this.isHtml;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Answer)) {
            return false;
        }
        Answer other = (Answer) obj;
        return Intrinsics.areEqual(this.answer, other.answer) && this.isHtml == other.isHtml;
    }

    @Override
    public int hashCode() {
        int hashCode = this.answer.hashCode();
        boolean html = this.isHtml;
        int i = 0;
        if (html) {
            i = 1;
        }
        // Adds 1 for HTML and 0 otherwise to 31 times the text hash. The same text therefore
        // hashes exactly 1 apart for the two kinds, so equal texts with different flags still get
        // different hashes.
        return (hashCode * 31) + i;
    }

    @Override
    public String toString() {
        String answer = this.answer;
        boolean html = this.isHtml;
        return "Answer(answer=" + answer + ", isHtml=" + html + ")";
    }
}
