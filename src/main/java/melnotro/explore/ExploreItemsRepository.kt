package melnotro.explore

/** The explore section's items of the home page (CMS quick navigation). */
interface ExploreItemsRepository : NavigationItemsRepository
