package melnotro.app

/** Which mobile services the device has: Google's (GMS) or Huawei's (HMS). */
interface ServiceAvailability {
    val isGmsAvailable: Boolean
    val isHmsAvailable: Boolean
}
