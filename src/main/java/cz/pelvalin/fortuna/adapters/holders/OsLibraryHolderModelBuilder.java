/*
 * Declares the chainable setters of OsLibraryHolderModel: key gives the text id, and item sets the
 * library to show.
 */
package cz.pelvalin.fortuna.adapters.holders;

import cz.pelvalin.fortuna.model.OsLibrary;

/**
 * Builder methods of {@link OsLibraryHolderModel}.
 */
public interface OsLibraryHolderModelBuilder {

    OsLibraryHolderModelBuilder key(CharSequence id);

    OsLibraryHolderModelBuilder item(OsLibrary item);
}
