/*
 * FAQ group as received: titles, SEO url and its questions, all nullable.
 */
package fortuna.feature.ticketArena.data.faq.model

data class FaqItemDTO(
    val groupTitle: String?,
    val seoUrl: String?,
    val title: String?,
    val questions: List<FaqQuestionDTO>?
)
