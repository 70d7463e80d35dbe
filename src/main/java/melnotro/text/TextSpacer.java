package melnotro.text;

import android.text.TextUtils;

public abstract class TextSpacer {

    // Inserts non-breaking spaces: every four characters for 16 characters, after the 4th and 10th for 15 characters.
    public static String addGroupSpacing(String text) {
        if (TextUtils.isEmpty(text)) return "";
        StringBuilder builder = new StringBuilder(20);
        int count = text.length();
        for (int i = 0; i < count; ++i) {
            if (count == 16 ? i != 0 && i % 4 == 0 : count == 15 && (i == 4 || i == 10))
                builder.append('\u00a0');
            builder.append(text.charAt(i));
        }
        return builder.toString();
    }
}
