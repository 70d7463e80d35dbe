package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.QuickNavigationRepositoryImpl
import melnotro.domain.QuickNavigationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object QuickNavigationRepositoryDefinition : BeanDefinition<QuickNavigationRepository> {

    /**
     * Exposed as the QuickNavigationRepository interface; the implementation needs only the
     * cmsService binding.
     */
    override fun Scope.createInstance(parameterList: DefinitionParameters) =
        QuickNavigationRepositoryImpl(
            cmsService = get()
        )
}
