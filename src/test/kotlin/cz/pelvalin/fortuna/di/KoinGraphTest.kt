/*
 * Starts the app once against a StubBackend, then tries to resolve every root-scope definition in
 * the global Koin instance. Failures whose deepest cause is a missing caller-supplied parameter,
 * or a missing String, are skipped. Every other failure is reported as its type name plus message.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.cz.AppStart
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.error.NoParameterFoundException
import org.robolectric.RobolectricTestRunner

/** The Koin modules that the Application starts are joined: after a start, each definition resolves from them. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {

    @OptIn(KoinInternalApi::class)
    @Test fun everyDefinitionResolvesAfterTheStart() {
        // The backend closes when the launch returns, but the Koin graph stays in GlobalContext.
        StubBackend().start().use { backend -> AppStart(backend).launch(null) }
        val koin = GlobalContext.get()
        val root = koin.scopeRegistry.rootScope.scopeQualifier
        // distinctBy on type and qualifier tries each binding only once. generateSequence follows
        // the cause chain to its last element, so wrapped errors are judged by their root.
        val unresolved = koin.instanceRegistry.instances.values.map { it.beanDefinition }
            .filter { it.scopeQualifier == root }
            .distinctBy { it.primaryType to it.qualifier }
            .mapNotNull { definition ->
                val cause = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                    .exceptionOrNull()?.let { generateSequence(it) { e -> e.cause }.last() }
                // Values the caller hands in (ids, names) come as parameters, not from the graph.
                val callerValue = cause is DefinitionParameterException || cause is NoParameterFoundException ||
                    (cause is NoBeanDefFoundException && cause.message.orEmpty().contains("'java.lang.String'"))
                // A successful get has a null cause, so mapNotNull leaves it out.
                cause?.takeUnless { callerValue }?.let { "${definition.primaryType.qualifiedName}: ${it.message}" }
            }
        // On failure, the message lists one unresolved type per line.
        assertTrue(unresolved.joinToString("\n"), unresolved.isEmpty())
    }
}
