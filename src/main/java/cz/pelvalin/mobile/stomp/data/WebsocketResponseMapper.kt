/*
 * Converts a WebsocketResponseDto into the domain WebsocketResponse of the same kind, keeping the
 * id and passing the payload through dataToDomain.
 */
package cz.pelvalin.mobile.stomp.data

import cz.pelvalin.mobile.stomp.domain.WebsocketResponse

class WebsocketResponseMapper {

    operator fun <Data, Domain> invoke(
        websocketResponseDto: WebsocketResponseDto<Data>,
        dataToDomain: (Data) -> Domain
    ): WebsocketResponse<Domain> {
        // The when is exhaustive over the sealed class, and delete maps without calling
        // dataToDomain.
        return when (websocketResponseDto) {
            is WebsocketResponseDto.DeleteDto -> WebsocketResponse.Delete(websocketResponseDto.id)
            is WebsocketResponseDto.InsertDto -> {
                WebsocketResponse.Insert(websocketResponseDto.id, dataToDomain(websocketResponseDto.data))
            }

            is WebsocketResponseDto.UpdateDto -> {
                WebsocketResponse.Update(websocketResponseDto.id, dataToDomain(websocketResponseDto.data))
            }
        }
    }
}
