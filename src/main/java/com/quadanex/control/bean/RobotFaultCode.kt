/*
 * Names integer robot fault codes as compile-time constants in one object, with FAULT_NONE as 0
 * and every other value in 100, 500 to 612, 2000 to 2017 or 2100 to 2114. Most constants are named
 * after their own number. FAULT_POWER_SWITCH_NOT_OPEN (524), FAULT_BRUSH_LEFT_BLOCK (2001) and
 * FAULT_BRUSH_RIGHT_BLOCK (2002) have descriptive names instead. No two constants share a value,
 * so each can appear once as a branch of a when over a fault code. Apart from FAULT_NONE's, every
 * doc comment only repeats the number.
 */
package com.quadanex.control.bean

/**
 * Each member is a const val Int, so Kotlin inlines its value into callers at compile time, and a
 * changed number reaches only code recompiled against it. The declarations are not in numeric
 * order (533 and 534 come before 527). The numbering has gaps: no constant has the value 528, 532,
 * 571, 2016 or 2113, or any value from 552 to 558, 575 to 580, 595 to 600, 606 to 610, 2004 to
 * 2006 or 2008 to 2011.
 */
object RobotFaultCode {
    /** 无错误
     */
    const val FAULT_NONE = 0
    /** 100	 */
    const val FAULT_100 = 100
    /** 500	 */
    const val FAULT_500 = 500
    /** 501	 */
    const val FAULT_501 = 501
    /** 502	 */
    const val FAULT_502 = 502
    /** 503	 */
    const val FAULT_503 = 503
    /** 504	 */
    const val FAULT_504 = 504
    /** 505	 */
    const val FAULT_505 = 505
    /** 506	 */
    const val FAULT_506 = 506
    /** 507	 */
    const val FAULT_507 = 507
    /** 508	 */
    const val FAULT_508 = 508
    /** 509	 */
    const val FAULT_509 = 509
    /** 510	 */
    const val FAULT_510 = 510
    /** 511	 */
    const val FAULT_511 = 511
    /** 512	 */
    const val FAULT_512 = 512
    /** 513	 */
    const val FAULT_513 = 513
    /** 514	 */
    const val FAULT_514 = 514
    /** 515	 */
    const val FAULT_515 = 515
    /** 516	 */
    const val FAULT_516 = 516
    /** 517	 */
    const val FAULT_517 = 517
    /** 518	 */
    const val FAULT_518 = 518
    /** 519	 */
    const val FAULT_519 = 519
    /** 520	 */
    const val FAULT_520 = 520
    /** 521	 */
    const val FAULT_521 = 521
    /** 522	 */
    const val FAULT_522 = 522
    /** 523	 */
    const val FAULT_523 = 523
    /** 524	 */
    const val FAULT_POWER_SWITCH_NOT_OPEN = 524
    /** 525	 */
    const val FAULT_525 = 525
    /** 526	 */
    const val FAULT_526 = 526
    /** 2100	 */
    const val FAULT_2100 = 2100
    /** 2101	 */
    const val FAULT_2101 = 2101
    /** 2102	 */
    const val FAULT_2102 = 2102
    /** 2103	 */
    const val FAULT_2103 = 2103
    /** 2104	 */
    const val FAULT_2104 = 2104
    /** 2105	 */
    const val FAULT_2105 = 2105
    /** 2106	 */
    const val FAULT_2106 = 2106
    /** 2107	 */
    const val FAULT_2107 = 2107
    /** 2108	 */
    const val FAULT_2108 = 2108
    /** 2109	 */
    const val FAULT_2109 = 2109
    /** 2110	 */
    const val FAULT_2110 = 2110
    /** 2111	 */
    const val FAULT_2111 = 2111
    /** 2112	 */
    const val FAULT_2112 = 2112
    /** 2114	 */
    const val FAULT_2114 = 2114
    /** 2000	 */
    const val FAULT_2000 = 2000
    /** 2001	 */
    const val FAULT_BRUSH_LEFT_BLOCK = 2001
    /** 2002	 */
    const val FAULT_BRUSH_RIGHT_BLOCK = 2002
    /** 2003	 */
    const val FAULT_2003 = 2003
    /** 2007	 */
    const val FAULT_2007 = 2007
    /** 2012	 */
    const val FAULT_2012 = 2012
    /** 2013	 */
    const val FAULT_2013 = 2013
    /** 2014	 */
    const val FAULT_2014 = 2014
    /** 2015	 */
    const val FAULT_2015 = 2015
    /** 2017	 */
    const val FAULT_2017 = 2017
    /** 533	 */
    const val FAULT_533 = 533
    /** 534	 */
    const val FAULT_534 = 534
    /** 527	 */
    const val FAULT_527 = 527
    /** 530	 */
    const val FAULT_530 = 530
    /** 529	 */
    const val FAULT_529 = 529
    /** 531	 */
    const val FAULT_531 = 531

    /** 550	 */
    const val FAULT_550 = 550
    /** 551	 */
    const val FAULT_551 = 551
    /** 559	 */
    const val FAULT_559 = 559
    /** 560	 */
    const val FAULT_560 = 560
    /** 561	 */
    const val FAULT_561 = 561
    /** 562	 */
    const val FAULT_562 = 562
    /** 563	 */
    const val FAULT_563 = 563
    /** 564	 */
    const val FAULT_564 = 564
    /** 565	 */
    const val FAULT_565 = 565
    /** 566	 */
    const val FAULT_566 = 566
    /** 567	 */
    const val FAULT_567 = 567
    /** 568	 */
    const val FAULT_568 = 568
    /** 569	 */
    const val FAULT_569 = 569
    /** 570	 */
    const val FAULT_570 = 570
    /** 572	 */
    const val FAULT_572 = 572
    /** 573	 */
    const val FAULT_573 = 573
    /** 574	 */
    const val FAULT_574 = 574

    /** 581	 */
    const val FAULT_581 = 581
    /** 582	 */
    const val FAULT_582 = 582
    /** 583	 */
    const val FAULT_583 = 583
    /** 584	 */
    const val FAULT_584 = 584
    /** 585	 */
    const val FAULT_585 = 585
    /** 586	 */
    const val FAULT_586 = 586
    /** 587	 */
    const val FAULT_587 = 587
    /** 588	 */
    const val FAULT_588 = 588
    /** 589	 */
    const val FAULT_589 = 589
    /** 590	 */
    const val FAULT_590 = 590
    /** 591	 */
    const val FAULT_591 = 591
    /** 592	 */
    const val FAULT_592 = 592
    /** 593	 */
    const val FAULT_593 = 593
    /** 594	 */
    const val FAULT_594 = 594
    /** 601	 */
    const val FAULT_601 = 601
    /** 602	 */
    const val FAULT_602 = 602
    /** 603	 */
    const val FAULT_603 = 603
    /** 604	 */
    const val FAULT_604 = 604
    /** 605	 */
    const val FAULT_605 = 605

    /** 611	 */
    const val FAULT_611 = 611
    /** 612	 */
    const val FAULT_612 = 612
}
