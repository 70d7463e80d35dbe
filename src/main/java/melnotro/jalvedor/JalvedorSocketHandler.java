package melnotro.jalvedor;

/**
 * Has no members and serves only as a type for implementations such as JalvedorSocketConfig.
 */
public interface JalvedorSocketHandler {
}
