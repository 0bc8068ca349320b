package com.ixdavia.wallet.recharge.model;

/** One plan of a category in ModelPlanMainDTH. */
public class ModelPlanSubDTH {
}
