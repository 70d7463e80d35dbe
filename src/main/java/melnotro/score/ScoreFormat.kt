package melnotro.score

import melnotro.scoreboard.Score

/** A score as the scoreboards print it, home before away: "2:1". */
fun Score.format(): String = "$home:$away"
