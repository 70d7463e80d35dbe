package melnotro.betslipmodels

/** A group of the jalvedor in the group picker: its index and whether it is selected (filled). */
data class JalvedorGroupItem(val groupIndex: Int, val filled: Boolean)
