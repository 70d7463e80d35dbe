/*
 * Contract for storing translations in bulk, reading them all, and reading a single translation.
 */
package app.data.dao;

import fortuna.core.persistence.database.room.entity.TranslationEntity;

import java.util.List;

public interface TranslationDao {

    void insertAll(List<TranslationEntity> translations);

    List<TranslationEntity> getAll();

    TranslationEntity getTranslation();

}
