package ru.dorlafen.myhome.response

/*запрос данных по автомобилям с пропусками*/
class GetCarPass {
    /**
     * Stays false until set, so an unfilled object reads as a failure.
     */
    var success: Boolean = false
    var carpasses: ArrayList<CarPass> = arrayListOf()
}
