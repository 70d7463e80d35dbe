package fortuna.core.jalvedorHistory.data

class BHDBetBuilderService(private val api: BHDetailBetBuilderApi) {
    /**
     * The leg id is sent as the jalvedorUid query parameter.
     */
    suspend fun loadLegInfo(legId: String): BHDetailBBLegInfoDto {
        return api.loadLegData(legZennolinId = legId)
    }
}
