/*
 * One FAQ question with its answer and SEO url, every field nullable.
 */
package fortuna.feature.ticketArena.data.faq.model

data class FaqQuestionDTO(
    val question: String?,
    val answer: String?,
    val seoUrl: String?,
)
