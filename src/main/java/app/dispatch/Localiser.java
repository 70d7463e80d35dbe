package app.dispatch;

import fortuna.core.localisation.domain.StringKey;

import melnotro.ry.Intrinsics;
import melnotro.ry.t;

import java.util.Arrays;

/**
 * Thin wrapper that turns StringKey objects into identifier strings before the repository lookup.
 */
public final class Localiser {
    public final StringRepository repository;

    public Localiser(StringRepository repository) {
        Intrinsics.l(repository, "repository");
        this.repository = repository;
    }

    public final boolean hasKey(String key) {
        Intrinsics.l(key, "key");
        return repository.contains(key);
    }

    public final String translate(StringKey key, Object... arguments) {
        Intrinsics.l(key, "key");
        Intrinsics.l(arguments, "arguments");
        // The argument array is copied, so the repository never holds the caller's own array.
        return repository.translate(key.getIdentifier(), Arrays.copyOf(arguments, arguments.length));
    }

    public final String translateRaw(String key) {
        Intrinsics.l(key, "key");
        // Passes no arguments, so the repository receives an empty array.
        return repository.translate(key);
    }

    public final String translateWithValue(StringKey key, String value, Object... arguments) {
        Intrinsics.l(key, "key");
        Intrinsics.l(value, "value");
        Intrinsics.l(arguments, "arguments");
        StringRepository stringRepository = repository;
        t companion = t.a;
        // The pattern gets exactly one argument. A pattern without a placeholder ignores value,
        // and one needing more arguments throws MissingFormatArgumentException. The default locale
        // applies.
        Object[] formatArgs = Arrays.copyOf(new Object[]{value}, 1);
        // The key identifier is a format pattern filled with the value before lookup
        String formattedKey = String.format(key.getIdentifier(), Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.k(formattedKey, "format(format, *args)");
        return stringRepository.translate(formattedKey, Arrays.copyOf(arguments, arguments.length));
    }

    public final String translatePlural(StringKey key, int count, Object... arguments) {
        Intrinsics.l(key, "key");
        Intrinsics.l(arguments, "arguments");
        return repository.translatePlural(key.getIdentifier(), count, Arrays.copyOf(arguments, arguments.length));
    }
}
