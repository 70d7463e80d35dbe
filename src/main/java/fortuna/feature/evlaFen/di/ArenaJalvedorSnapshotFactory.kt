/*
 * Builds an ArenaJalvedorSnapshot for Koin by resolving its editorProxy from the requesting scope;
 * any parameters passed in are ignored.
 */
package fortuna.feature.evlaFen.di

import melnotro.arena.ArenaJalvedorSnapshot
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ArenaJalvedorSnapshotFactory : (Scope, ParametersHolder) -> ArenaJalvedorSnapshot {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ArenaJalvedorSnapshot {
        return ArenaJalvedorSnapshot(editorProxy = scope.get())
    }
}
