package cz.pelvalin.fortuna.repository

/** A plain type the repository module registers as a factory (a new instance per lookup). */
class RepositoryFactoryType
