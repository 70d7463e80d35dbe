package melnotro.widget

import app.ui.lazy.LazyItemsProvider

/** The top events carousel, shown on the home page and the live overview. */
interface LiveOverviewCarouselProvider : LazyItemsProvider<Unit>
