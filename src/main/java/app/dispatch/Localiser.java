/*
 * Adapts a StringRepository to the StringProvider interface: each method checks its non-null
 * parameters, turns a StringKey into its identifier string and forwards the lookup to the
 * repository held since construction. getString and getQuantityString delegate to translate and
 * translatePlural, so both interfaces give the same text. Varargs arrays are copied before being
 * passed on.
 */
package app.dispatch;

import melnotro.strings.StringProvider;

import fortuna.core.localisation.domain.StringKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class Localiser implements StringProvider {
    public final StringRepository repository;

    public Localiser(StringRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final boolean hasKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return repository.contains(key);
    }

    public final String translate(StringKey key, Object... arguments) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        // The repository receives a copy of the caller's varargs array rather than the array
        // itself.
        return repository.translate(key.getIdentifier(), Arrays.copyOf(arguments, arguments.length));
    }

    public final String translateRaw(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // No arguments are passed, so the repository's varargs parameter gets an empty array and
        // the key string is used as given.
        return repository.translate(key);
    }

    public final String translateWithValue(StringKey key, String value, Object... arguments) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        StringRepository stringRepository = repository;
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        // Example: an identifier "bet.status.%s" with value "won" becomes the key
        // "bet.status.won", and the arguments then fill that entry's text.
        Object[] formatArgs = Arrays.copyOf(new Object[]{value}, 1);
        // The key identifier is a format pattern filled with the value before lookup
        String formattedKey = String.format(key.getIdentifier(), Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(formattedKey, "format(format, *args)");
        return stringRepository.translate(formattedKey, Arrays.copyOf(arguments, arguments.length));
    }

    public final String translatePlural(StringKey key, int count, Object... arguments) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        // The count is forwarded unchanged; choosing the plural form is left to the repository.
        return repository.translatePlural(key.getIdentifier(), count, Arrays.copyOf(arguments, arguments.length));
    }

    /** The text of the key with its arguments filled in (translate). */
    @Override
    public String getString(StringKey key, Object... arguments) {
        return translate(key, arguments);
    }

    /** The plural form of the key for the count (translatePlural). */
    @Override
    public String getQuantityString(StringKey key, int count, Object... arguments) {
        return translatePlural(key, count, arguments);
    }
}
