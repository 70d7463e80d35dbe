/*
 * Pairs a non-null question string with an Answer. Equality and hashing combine both, so two Faqs
 * match only when the question text, the answer text and the answer's HTML flag all match.
 */
package melnotro.search.model;

import kotlin.jvm.internal.Intrinsics;

public final class Faq {
    public final Answer answer;
    public final String question;

    public Faq(String question, Answer answer) {
        // Checks the question first, so with both arguments null the exception names "question".
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.question = question;
        this.answer = answer;
    }

    public final Answer getAnswer() {
        return this.answer;
    }

    public final String getQuestion() {
        return this.question;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Faq)) {
            return false;
        }
        Faq faq = (Faq) obj;
        return Intrinsics.areEqual(this.question, faq.question) && Intrinsics.areEqual(this.answer, faq.answer);
    }

    @Override
    public int hashCode() {
        // The question hash times 31, plus the Answer's hash, which already folds in the HTML
        // flag.
        return (this.question.hashCode() * 31) + this.answer.hashCode();
    }

    @Override
    public String toString() {
        String question = this.question;
        Answer answer = this.answer;
        return "Faq(question=" + question + ", answer=" + answer + ")";
    }
}
