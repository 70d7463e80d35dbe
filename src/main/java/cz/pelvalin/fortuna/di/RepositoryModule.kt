package cz.pelvalin.fortuna.di

import org.koin.dsl.module

/**
 * Wraps RepositoryModuleInit as a Koin module; the definitions live there.
 */
internal val repositoryModule = module(moduleDeclaration = RepositoryModuleInit)
