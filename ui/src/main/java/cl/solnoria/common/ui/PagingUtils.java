/*
 * Splits a list into fixed-size pages and keeps the current page's elements, the page count and
 * the page number for display. The constructor stores the inputs and calls actual(1). Every
 * navigation method routes through actual, which recomputes the page count from the current list
 * and copies the requested page into datosPaginados only when that number is in range. setDatos
 * and setElementosPorPagina change the inputs without recomputing anything, so call actual or a
 * navigation method afterwards to refresh the page.
 */
package cl.solnoria.common.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class PagingUtils implements Serializable{
	
	private List datos = new ArrayList();
	/**
	 * Holds a copy of the current page's elements and is replaced only when actual gets a valid
	 * page number.
	 */
	private List datosPaginados = new ArrayList();
	private int pagina = 1;
	private int paginasTotales;
	private boolean valido;
	private boolean primera;
	private boolean ultima;
	private int elementosPorPagina;
	private String tituloParaRegistros;
	private String forward;
	private final transient Logger logger = Logger.getLogger(this.getClass());
	static final long serialVersionUID = 1L;
	
	/**
     * Constructor
     */
    public PagingUtils(List datos, int elementosPorPagina, 
    				   String tituloParaRegistros, String forward) {
   		this.forward = forward;
		this.tituloParaRegistros = tituloParaRegistros;
		this.elementosPorPagina = elementosPorPagina;
		this.datos = datos;
		if (datos == null){
			datos = new ArrayList();
		}
		actual(pagina);
    }
    
    /**
     * Returns the page numbers as strings "1" to paginasTotales, or an empty list when there are
     * no pages.
     */
    public List getNumerosDePaginas(){
    	ArrayList numerosDePaginas = new ArrayList();
    	for (int x = 1; x <= paginasTotales; x++){
    		numerosDePaginas.add(String.valueOf(x));
    	}
    	return numerosDePaginas;
    }
    
	public void actual(int pagina){
		datos = datos == null ? new ArrayList() : datos;
		// Rounds the division up: 23 elements at 10 per page gives 2, and the remainder of 3
		// raises it to 3 pages. An empty list gives 0 pages. elementosPorPagina must be nonzero,
		// or this division throws.
		paginasTotales = datos.size() / elementosPorPagina;
		if (datos.size() % elementosPorPagina > 0){
			paginasTotales++;
		}
		// An out-of-range number leaves pagina and datosPaginados unchanged, so siguiente on the
		// last page and anterior on the first page do nothing.
		if (isValido(pagina)){
			this.pagina = pagina;
			int min = pagina <= 0 ? 0 : (pagina - 1) * elementosPorPagina;
			int max = this.pagina * elementosPorPagina;
			// Caps the end index at the list size: page 3 of 23 elements at 10 per page copies
			// indices 20 to 23.
			max = max <= datos.size() ? max : datos.size();
			datosPaginados = new ArrayList(datos.subList(min, max));
		}
	}

	public void siguiente(){
		actual(pagina + 1); 
	}

	public void anterior(){
		actual(pagina - 1); 
	}
	
	public void primera(){
		actual(1); 
	}

	public void ultima(){
		actual(paginasTotales); 
	}

	public boolean isValido(int pagina){
		if ((pagina <= paginasTotales) && (pagina >= 1)){
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isPrimera(){
		if (pagina == 1){
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isUltima(){
		// With an empty list, paginasTotales is 0 and pagina stays 1, so this returns false.
		if (pagina == paginasTotales){
			return true;
		} else {
			return false;
		}
	}
	
	public int getPaginasTotales() {
		return paginasTotales;
	}

	public int getPagina() {
		return pagina;
	}

	public List getDatosPaginados() {
		return datosPaginados == null ? new ArrayList() : datosPaginados;
	}

	public void setDatos(List datos) {
		this.datos = datos == null ? new ArrayList() : datos;
	}
	
	public int getTotalRegistros(){
		return datos == null ? 0 : datos.size();
	}

	public int getTotalRegistrosPaginaActual(){
		return datosPaginados == null ? 0 : datosPaginados.size();
	}

	/**
	 * @return Returns the elementosPorPagina.
	 */
	public int getElementosPorPagina() {
		return elementosPorPagina;
	}
	/**
	 * @param elementosPorPagina
	 *            The elementosPorPagina to set.
	 */
	public void setElementosPorPagina(int elementosPorPagina) {
		this.elementosPorPagina = elementosPorPagina;
	}

	/**
	 * @return Returns the tituloParaRegistros.
	 */
	public String getTituloParaRegistros() {
		return tituloParaRegistros;
	}
	/**
	 * @param tituloParaRegistros
	 *            The tituloParaRegistros to set.
	 */
	public void setTituloParaRegistros(String tituloParaRegistros) {
		this.tituloParaRegistros = tituloParaRegistros;
	}

	/**
	 * @return Returns the forward.
	 */
	public String getForward() {
		return forward;
	}
	/**
	 * @param forward
	 *            The forward to set.
	 */
	public void setForward(String forward) {
		this.forward = forward;
	}
}
