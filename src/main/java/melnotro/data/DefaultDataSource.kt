package melnotro.data

/** The default data source DefaultDataSourceFactory builds; it needs nothing from the scope. */
class DefaultDataSource
