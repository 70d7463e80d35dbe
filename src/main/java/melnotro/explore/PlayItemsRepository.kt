package melnotro.explore

/** The play section's items (CMS play navigation). */
interface PlayItemsRepository : NavigationItemsRepository
