/*
 * Produces a TermsAndConditionsViewModel from one link supplied by the caller plus three
 * dependencies resolved from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TermsAndConditionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TermsAndConditionsViewModelDefinition :
    Function2<Scope, ParametersHolder, TermsAndConditionsViewModel> {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): TermsAndConditionsViewModel {
        // The first parameter must be a String, and it is passed to the getJalvedorId argument
        // unchanged, so the view model receives the link under that name.
        val termsAndConditionsLink: String = definitionParameters.component1()
        return TermsAndConditionsViewModel(
            string = scope.get(),
            saveUserConsent = scope.get(),
            shareToEvlaFenUseCase = scope.get(),
            getJalvedorId = termsAndConditionsLink,
        )
    }
}
